/*
 * Adds overridable hint text and icon hooks for the error and empty list states, defaulting to
 * null text and icon 0.
 */
package me.garsavio.support.model;

public abstract class HintListModel extends ListModel {
    
    public String errorHint() {
        return null;
    }
    
    public int errorIcon() {
        return 0;
    }

    
    public String emptyHint() {
        return null;
    }
    
    public int emptyIcon() {
        return 0;
    }

    
}
