/*
 * Empty subclass that adds nothing to BaseEntity, used where only its inherited fields matter.
 */
package com.fenvonix.app.youhui.user.entity;

import com.fenvonix.app.youhui.durian.newBase.BaseEntity;

public class ValidationEntity extends BaseEntity {
}
