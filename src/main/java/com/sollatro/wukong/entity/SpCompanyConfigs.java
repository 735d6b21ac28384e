package com.sollatro.wukong.entity;

import android.text.TextUtils;

import com.sollatro.lszs.teacher.ui.cc.JSONUtils;
import com.sollatro.lszs.teacher.util.SpUtils;
import com.sollatro.wukong.api.model.constant.VehicleSize;

/**
 * Company configs kept in the preferences, one entry per company id, and the carrier's net
 * ("到手") price after the company's service rate.
 */
public class SpCompanyConfigs {

    private static final String KEY_PREFIX = "company_configs_";

    public static void save(CompanyConfigs configs, Long companyId) {
        SpUtils.putPref(KEY_PREFIX + companyId, JSONUtils.toJson(configs));
    }

    /**
     * Null when nothing was saved for the company yet.
     */
    public static CompanyConfigs getConfigs(long companyId) {
        String s = SpUtils.getPrefAs(KEY_PREFIX + companyId, "");
        return TextUtils.isEmpty(s) ? null : JSONUtils.fromJson(s, CompanyConfigs.class);
    }

    /**
     * amount less the company's rate for the vehicle size (falling back to its general rate); no
     * saved rate leaves the amount as it is. E.g. 10000 at "serviceRate" 600 gives 9400.0.
     */
    public static double getDealedAmount(double amount, VehicleSize vehicleSize, long companyId) {
        CompanyConfigs configs = getConfigs(companyId);
        String rate = null;
        if (configs != null) {
            if (vehicleSize != null) rate = configs.get("serviceRate_" + vehicleSize.name());
            if (TextUtils.isEmpty(rate)) rate = configs.get("serviceRate");
        }
        double r = TextUtils.isEmpty(rate) ? 0 : Double.parseDouble(rate.trim()) / 10000.0;
        return amount * (1 - r);
    }

    /**
     * Same as getDealedAmount for an amount in cents, rounded to whole cents.
     */
    public static long getDealedAmountLong(int amount, VehicleSize vehicleSize, long companyId) {
        return Math.round(getDealedAmount(amount, vehicleSize, companyId));
    }
}
