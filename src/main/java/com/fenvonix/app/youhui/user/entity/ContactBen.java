/*
 * A bare pair of public name and phone strings, with no accessors or checks.
 */
package com.fenvonix.app.youhui.user.entity;

public class ContactBen {
    public String name ;
    public String phone ;
}
