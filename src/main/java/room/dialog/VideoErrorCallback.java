package room.dialog;

import app.net.Logger;

import room.player.VideoPlayerFragment;

class VideoErrorCallback implements VideoPlayerFragment.LoadingListener {
  final String errorMessage;

  final int errorCode;

  final VideoF video;

  VideoErrorCallback(VideoF paramVideoF, String paramString, int paramInt) {
    this.video = paramVideoF;
    this.errorMessage = paramString;
    this.errorCode = paramInt;
  }

  @Override
  public void onLoadingTooLong() {
    Logger.e(this.video.tag, "onVideoError:" + this.errorMessage);
    // Runs once loading stalls too long. The stalled player is closed before a replacement is added for
    // the same URL (errorMessage) and container view id (errorCode).
    this.video.closePlayer(this.errorMessage);
    this.video.addPlayer(this.errorCode, this.errorMessage);
  }
}
