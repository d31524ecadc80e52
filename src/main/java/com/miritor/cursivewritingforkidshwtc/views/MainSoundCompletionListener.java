package com.miritor.cursivewritingforkidshwtc.views;

import android.media.MediaPlayer;

class MainSoundCompletionListener
    implements MediaPlayer.OnCompletionListener
{
    /**
     * Frees the audio resources of a figure sound that the sound button started, once it has
     * played to the end.
     */
    public void onCompletion(MediaPlayer mediaplayer)
    {
        mediaplayer.release();
    }
}
