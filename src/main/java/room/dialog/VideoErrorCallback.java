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
  public void onFinish() {
    Logger.e(this.video.TAG, "onVideoError:" + this.errorMessage);
    // Runs once loading finishes. The failed player is closed before a replacement is added with
    // the error.
    this.video.closePlayer(this.errorMessage);
    this.video.addPlayer(this.errorCode, this.errorMessage);
  }
}
