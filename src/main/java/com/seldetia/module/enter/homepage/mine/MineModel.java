/*
 * Empty model for the profile screen; MinePresenter creates one.
 */
package com.seldetia.module.enter.homepage.mine;

public class MineModel implements MineContract.Model {
}
