/* Stand-in for IjkMediaPlayer, a native player that isn't served: the framework's MediaPlayer plays. */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer extends android.media.MediaPlayer {
}
