/*
 * An empty class with no fields or methods; instances carry only their type.
 */
package com.fenvonix.app.youhui.event;

public class AttentionEvent {
}
