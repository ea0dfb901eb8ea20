/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.seldetia.module;

public interface IModel {
}
