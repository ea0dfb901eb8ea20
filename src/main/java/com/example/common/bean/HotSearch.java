/*
 * A serializable wrapper for one search word; it can be built empty or with the word.
 */
package com.example.common.bean;

import java.io.Serializable;

public class HotSearch implements Serializable {

    private String word;

    /**
     * Leaves word null until setWord is called.
     */
    public HotSearch() {
    }

    public HotSearch(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        return "StringData{" +
                "word='" + word + '\'' +
                '}';
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
