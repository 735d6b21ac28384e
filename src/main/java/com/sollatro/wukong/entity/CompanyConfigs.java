package com.sollatro.wukong.entity;

import java.util.HashMap;

/**
 * Settings of one shipper company as string pairs (util/getCompanyConfigs), e.g. "serviceRate"
 * in ten-thousandths of the bid amount, optionally per vehicle as "serviceRate_DM42".
 */
public class CompanyConfigs extends HashMap<String, String> {
}
