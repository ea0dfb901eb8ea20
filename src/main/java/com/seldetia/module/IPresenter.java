/*
 * Declares no members; ActivitiesContract.Presenter extends it to mark the presenter role.
 */
package com.seldetia.module;

public interface IPresenter {
}
