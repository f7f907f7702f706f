/*
 * Parameters for IPay.pay; the class has no fields.
 */
package com.welretia.sdk;

public class PayParams {
}
