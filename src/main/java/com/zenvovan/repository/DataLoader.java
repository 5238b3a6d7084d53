package com.zenvovan.repository;

import c.e.d.f_2;
import c.e.d.g_2;
import c.e.d.z.a_2;

import com.zenvovan.App;
import com.zenvovan.constant.ProjectSettings;
import com.zenvovan.model.core.Level;
import com.zenvovan.model.core.Topic;
import com.zenvovan.util.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Reads encoded text assets, decodes them with StringDecoder, and parses them into lists of levels
 * or topics.
 */
public abstract class DataLoader
{
    public enum ContentType
    {
        LEVEL,
        TOPIC
    }

    private static String decodeContent(String content)
    {
        return StringDecoder.decode(content);
    }

    public static List<Level> loadLevels()
    {
        String text = readAsset(ContentType.LEVEL);
        g_2 gsonBuilder = new g_2();
        gsonBuilder.c();
        f_2 gson = gsonBuilder.b();
        List<Level> levelList = gson.m(text, new a_2<List<Level>>(){}.getType());
        // Each Level needs a second step with the same configured parser. Topics are returned as
        // parsed.
        for(Level l : levelList)
            l.prepareList(gson);
        return levelList;
    }

    public static List<Topic> loadTopics()
    {
        String text = readAsset(ContentType.TOPIC);
        g_2 gsonBuilder = new g_2();
        gsonBuilder.c();
        f_2 gson = gsonBuilder.b();
        return gson.m(text, new a_2<List<Topic>>(){}.getType());
    }

    public static String readAsset(ContentType type)
    {
        // The name stays empty only for a type other than the two handled.
        String name = "";
        if(type == ContentType.LEVEL)
            name = ProjectSettings.secretEight;
        else if(type == ContentType.TOPIC)
            name = ProjectSettings.secretSeven;

        StringBuilder buf = new StringBuilder();
        try
        {
            InputStream json = App.getInstance().getAssets().open(name);
            BufferedReader in = new BufferedReader(new InputStreamReader(json));
            String str;
            // readLine strips line breaks, so the lines are joined with no separator before
            // decoding.
            while ((str = in.readLine()) != null)
                buf.append(str);
        }
        catch(Exception e)
        {
            // On failure, whatever was read is still decoded, possibly nothing at all.
            System.err.println(e.toString());
        }
        return decodeContent(buf.toString());
    }

}
