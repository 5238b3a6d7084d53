package com.zenvovan.repository.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zenvovan.model.core.Word;

import java.util.List;

// Converts word lists to and from the JSON text kept in the words column.
public class JsonConverter {

    public static List<Word> parseWords(String json) {
        // The empty anonymous subclass records List<Word> in its signature, so the element type
        // survives erasure.
        return new Gson().fromJson(json, new TypeToken<List<Word>>() {
        }.getType());
    }

    public static String toJson(List<Word> words) {
        return new Gson().toJson(words);
    }
}
