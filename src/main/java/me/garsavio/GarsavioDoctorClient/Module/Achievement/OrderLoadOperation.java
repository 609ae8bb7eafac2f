/*
 * Adds nothing to AchievementLoadOperation; it only narrows the argument to an OrderRequest.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

/**
 * Loads the order detail (with the income) into the order screen.
 */
public class OrderLoadOperation extends AchievementLoadOperation {
    public OrderLoadOperation(OrderRequest request) {
        super(request);
    }
}
