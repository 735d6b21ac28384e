/*
 * Lists the same three review states, applied, accepted and declined, for supplier certification.
 */
package com.sollatro.wukong.api.cert.model.constant;

public enum SupplierCertStatus
{
    APPLIED("已申请/待审核"),
    ACCEPT("通过"),
    DECLINE("驳回");

    SupplierCertStatus()
    {
    }

    SupplierCertStatus(String label)
    {
    }
}
