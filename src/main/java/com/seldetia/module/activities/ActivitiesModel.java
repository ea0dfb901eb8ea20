/*
 * Model for the activities screen; it has no state or behaviour.
 */
package com.seldetia.module.activities;

public class ActivitiesModel implements ActivitiesContract.Model{

}
