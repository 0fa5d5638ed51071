// Stand-in for the payment library's constants (billing): no WeChat app id is registered here.
package com.velralio.payment.base;

public class PaymentConstants {
    public static String WEIXIN_APPID = "";
}
