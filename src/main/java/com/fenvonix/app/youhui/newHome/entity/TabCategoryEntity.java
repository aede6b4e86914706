/*
 * Reuses GetCategoryEntity's category list shape unchanged under a separate type name.
 */
package com.fenvonix.app.youhui.newHome.entity;

public class TabCategoryEntity extends GetCategoryEntity {
}
