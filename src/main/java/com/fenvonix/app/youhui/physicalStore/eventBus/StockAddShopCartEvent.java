/*
 * Empty marker object posted on RxBus after an add-to-cart animation ends.
 */
package com.fenvonix.app.youhui.physicalStore.eventBus;

public class StockAddShopCartEvent {
}
