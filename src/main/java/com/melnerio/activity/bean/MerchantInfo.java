package com.melnerio.activity.bean;

/**
 * A merchant of the merchant filter lists (merchantList of the collection and coupon replies).
 * It is the same merchant record as MerchantBean, whose ID and NAME the lists use.
 */
public class MerchantInfo extends MerchantBean {
}
