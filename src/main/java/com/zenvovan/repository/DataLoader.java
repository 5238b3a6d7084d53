/*
 * Turns bundled asset files into level and topic lists. readAsset picks the asset name from the
 * content type, reads every line and passes the joined text through StringDecoder. The two loaders
 * then parse that text with a lenient Gson instance. loadLevels also hands each Level the same
 * Gson so the level can finish its own setup. Callers are the database fill tasks in GameDatabase.
 */
package com.zenvovan.repository;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import com.zenvovan.App;
import com.zenvovan.constant.ProjectSettings;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.util.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public abstract class DataLoader
{
    public enum ContentType
    {
        LEVEL,
        TOPIC
    }

    /**
     * The only place the raw asset text is turned into parseable JSON; readAsset sends every
     * result through here.
     */
    private static String decodeContent(String content)
    {
        return StringDecoder.decode(content);
    }

    public static List<Level> loadLevels()
    {
        String text = readAsset(ContentType.LEVEL);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode accepts JSON that strict parsing rejects, such as unquoted names.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // The anonymous TypeToken subclass keeps the generic List<Level> type, which Gson needs to
        // build Level objects rather than maps.
        List<Level> levelList = gson.fromJson(text, new TypeToken<List<Level>>(){}.getType());
        for(Level l : levelList)
            l.prepareList(gson);
        return levelList;
    }

    public static List<Topic> loadTopics()
    {
        String text = readAsset(ContentType.TOPIC);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        return gson.fromJson(text, new TypeToken<List<Topic>>(){}.getType());
    }

    public static String readAsset(ContentType type)
    {
        String name = "";
        if(type == ContentType.LEVEL)
            name = ProjectSettings.secretEight;
        else if(type == ContentType.TOPIC)
            name = ProjectSettings.secretSeven;

        StringBuilder buf = new StringBuilder();
        // Both the asset stream and its reader are closed when reading ends, on error too.
        try(InputStream json = App.getInstance().getAssets().open(name);
            BufferedReader in = new BufferedReader(new InputStreamReader(json)))
        {
            String str;
            // readLine strips line endings, so the lines are joined with no separator between
            // them.
            while ((str = in.readLine()) != null)
                buf.append(str);
        }
        catch(Exception e)
        {
            // A read failure is only printed; whatever was read before it, possibly nothing, is
            // still decoded and returned.
            System.err.println(e.toString());
        }
        return decodeContent(buf.toString());
    }

}
