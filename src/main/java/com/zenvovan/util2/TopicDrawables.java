/*
 * Maps a topic id to a drawable named img_topic_ plus that id, which is looked up by name at run
 * time.
 */
package com.zenvovan.util2;

import android.app.Activity;

import com.zenvovan.wordsearchuz.R;

public class TopicDrawables {

    public static int getTopicDrawable(Activity activity, int topicId) {
        String imageName = "img_topic_" + topicId;
        int resId = activity.getResources().getIdentifier(imageName,
                "drawable", activity.getPackageName());

        // getIdentifier returns 0 when no drawable has that name, so the image for topic 1 is used
        // instead.
        if (resId == 0) {
            resId = R.drawable.img_topic_1;
        }
        return resId;
    }
}
