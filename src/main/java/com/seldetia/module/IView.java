/*
 * Memberless view marker whose type parameter ActivitiesContract.View binds to its Presenter.
 */
package com.seldetia.module;

public interface IView<T> {
}
