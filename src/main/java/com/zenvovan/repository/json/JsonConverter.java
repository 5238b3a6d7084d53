package com.zenvovan.repository.json;

import c.e.d.f_2;

import com.zenvovan.model.core.Word;

import java.util.List;

// Converts word lists to and from the JSON text kept in the words column.
public class JsonConverter {

    public static List<Word> parseWords(String json) {
        // The empty anonymous subclass records List<Word> in its signature, so the element type
        // survives erasure.
        return new f_2().m(json, new c.e.d.z.a_2<List<Word>>() {
        }.getType());
    }

    public static String toJson(List<Word> words) {
        return new f_2().u(words);
    }
}
