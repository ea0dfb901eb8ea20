/*
 * Stores the profile view and a new MineModel, and has no other behaviour.
 */
package com.seldetia.module.enter.homepage.mine;

public class MinePresenter implements MineContract.Presenter {
    private MineContract.View view;
    private MineContract.Model model;

    public  MinePresenter(MineContract.View view){
        this.view =view;
        this.model = new MineModel();
    }

}
