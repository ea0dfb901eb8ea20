/*
 * Extends BaseBean, so the reply's status is read together with the page of Active items.
 */
package com.example.common.bean;

import java.util.List;

/**
 * Page of active events: total counts all of them, data holds this page.
 */
public class GetActive extends BaseBean {

    private int total;
    private List<Active> data;

    public int getTotal() {
        return total;
    }

    public List<Active> getData() {
        return data;
    }
}
