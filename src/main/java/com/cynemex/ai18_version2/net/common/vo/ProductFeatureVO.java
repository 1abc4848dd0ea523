/*
 * One feature a product grants: whether its amount is limited, with a text describing the amount,
 * and whether it expires after expireLength units of expireUnit.
 */
package com.cynemex.ai18_version2.net.common.vo;

public class ProductFeatureVO {

    /**
     * Each unit carries a fixed Chinese unit word, read through getDesc.
     */
    public enum ExpireUnitEnum {
        DAY("天"),
        MONTH("个月"),
        YEAR("年");

        private final String desc;

        ExpireUnitEnum(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    private boolean limitAmount;
    private String amountDesc;
    private boolean limitExpireTime;
    /**
     * Counted in expireUnit; it goes with limitExpireTime, as expireTime goes with its own flag in
     * UserFeatureVO.
     */
    private int expireLength;
    private ExpireUnitEnum expireUnit;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public String getAmountDesc() {
        return amountDesc;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public int getExpireLength() {
        return expireLength;
    }

    public ExpireUnitEnum getExpireUnit() {
        return expireUnit;
    }
}
