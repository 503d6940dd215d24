package com.dalbelia.bankcard;

import java.util.TimerTask;

class ScanCamera$7 extends TimerTask
{
  final ScanCamera scanCamera;

  ScanCamera$7(ScanCamera scanCamera)
  {
    this.scanCamera = scanCamera;
  }

  /**
   * Only asks for focus when a camera is open; a failure from autoFocus, such as a released
   * camera, is printed and the next timer run tries again.
   */
  public void run()
  {
    if (this.scanCamera.camera != null)
    {
      try
      {
        this.scanCamera.camera.autoFocus(new ScanCamera$7$1(this));
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
  }
}
