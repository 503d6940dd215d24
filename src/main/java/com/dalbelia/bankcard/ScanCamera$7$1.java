package com.dalbelia.bankcard;

import android.hardware.Camera;

/**
 * Focus callback that ignores the result; the timer only needs focus to be triggered.
 */
class ScanCamera$7$1
  implements Camera.AutoFocusCallback
{
  final ScanCamera$7 task;

  ScanCamera$7$1(ScanCamera$7 task)
  {
    this.task = task;
  }

  public void onAutoFocus(boolean success, Camera camera)
  {
  }
}
