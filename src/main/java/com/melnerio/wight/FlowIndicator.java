package com.melnerio.wight;

/**
 * Indicator contract: a ViewFlow switch listener that is also handed its ViewFlow and scroll
 * positions.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    public void setViewFlow(ViewFlow view);

    public void onScrolled(int h, int v, int oldh, int oldv);

}
