/*
 * Plain entity that greenDAO reads and writes through SearchEntityDao; id is null until the row is
 * inserted and then holds the generated key.
 */
package com.example.common.greenDao.daoEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One word of the search history.
 */
@Entity
public class SearchEntity {

    @Id(autoincrement = true)
    private Long id;
    private String word;

    public SearchEntity(Long id, String word) {
        this.id = id;
        this.word = word;
    }

    /**
     * No-argument form for callers that set the fields afterwards.
     */
    public SearchEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
