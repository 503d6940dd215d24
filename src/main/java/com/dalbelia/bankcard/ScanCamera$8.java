package com.dalbelia.bankcard;

import android.hardware.Camera;

class ScanCamera$8
  implements Camera.AutoFocusCallback
{
  final ScanCamera scanCamera;

  ScanCamera$8(ScanCamera scanCamera)
  {
    this.scanCamera = scanCamera;
  }

  public void onAutoFocus(boolean success, Camera camera)
  {
    // A failed focus does nothing, so initCamera runs only after a successful focus.
    if (success)
      synchronized (camera)
      {
        new ScanCamera$8$1(this).start();
      }
  }
}
