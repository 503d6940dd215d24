package com.dalbelia.bankcard;

import android.hardware.Camera;

class ScanCamera$9
  implements Camera.AutoFocusCallback
{
  final ScanCamera scanCamera;
  private final boolean flashEnable;
  private final Camera.Parameters parameters;

  ScanCamera$9(ScanCamera scanCamera, boolean flashEnable, Camera.Parameters parameters)
  {
    this.scanCamera = scanCamera;
    this.flashEnable = flashEnable;
    this.parameters = parameters;
  }

  public void onAutoFocus(boolean success, Camera camera)
  {
    if (success)
    {
      // Restarting the preview before takePicture, then the capture uses the shutter and picture
      // callbacks of the outer ScanCamera.
      camera.stopPreview();
      camera.startPreview();
      camera.takePicture(this.scanCamera.shutterCallback, null, this.scanCamera.picturecallback);
      // Only when the flash was enabled are the saved parameters written back after the capture; a
      // failure is printed and ignored.
      if (this.flashEnable)
        try
        {
          camera.setParameters(this.parameters);
          return;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          return;
        }
    }
  }
}
