package com.dalbelia.bankcard;

class ScanCamera$8$1 extends Thread
{
  final ScanCamera$8 focusCallback;

  ScanCamera$8$1(ScanCamera$8 focusCallback)
  {
    this.focusCallback = focusCallback;
  }

  /**
   * Runs initCamera off the callback thread, so camera setup does not block the thread that
   * delivers focus callbacks.
   */
  public void run()
  {
    this.focusCallback.scanCamera.initCamera();
    super.run();
  }
}
