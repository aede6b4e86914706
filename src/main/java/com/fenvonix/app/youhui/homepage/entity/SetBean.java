/*
 * Adds no fields or methods to BaseEntity; it is only a distinct type.
 */
package com.fenvonix.app.youhui.homepage.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class SetBean extends BaseEntity {
}
