/*
 * The six constructor values are fixed for the object's life. The trial and billing periods can be
 * changed through setters after construction. price is kept as a String and priceValue as a
 * double, each passed in separately, and nothing here checks that they agree.
 */
package com.jaltanix.custominapppurchase.utils;

/**
 * A subscription plan as reported by queryPlanDetails. The trial and billing periods are not part
 * of the constructor; they stay null unless set.
 */
public class PlanDetails
{
    private final String planName;
    private final String price;
    private final double priceValue;
    private final String productId;
    private final boolean isTrial;
    private final String currencySymbol;
    private String trialPeriod;
    private String billingPeriod;

    public PlanDetails(String planName, String price, double priceValue, String productId, boolean isTrial, String currencySymbol)
    {
        this.planName = planName;
        this.price = price;
        this.priceValue = priceValue;
        this.productId = productId;
        this.isTrial = isTrial;
        this.currencySymbol = currencySymbol;
    }

    public String getPlanName()
    {
        return planName;
    }

    public String getPrice()
    {
        return price;
    }

    public double getPriceValue()
    {
        return priceValue;
    }

    public String getProductId()
    {
        return productId;
    }

    public boolean isTrial()
    {
        return isTrial;
    }

    public String getCurrencySymbol()
    {
        return currencySymbol;
    }

    public String getTrialPeriod()
    {
        return trialPeriod;
    }

    /**
     * No validation is done, and passing null clears a period set earlier.
     */
    public void setTrialPeriod(String trialPeriod)
    {
        this.trialPeriod = trialPeriod;
    }

    public String getBillingPeriod()
    {
        return billingPeriod;
    }

    public void setBillingPeriod(String billingPeriod)
    {
        this.billingPeriod = billingPeriod;
    }
}
