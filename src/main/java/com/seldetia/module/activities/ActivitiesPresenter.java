/*
 * Holds the view it is given and creates its own ActivitiesModel; it has no other methods.
 */
package com.seldetia.module.activities;

public class ActivitiesPresenter implements ActivitiesContract.Presenter {

    private ActivitiesContract.View view;
    private  ActivitiesContract.Model model;

    public ActivitiesPresenter(ActivitiesContract.View view) {
        this.view = view;
        model = new ActivitiesModel();

    }
}
