package cn.torvarex.locksceen;

/**
 * Set of pattern-setup stages that LockScreenFragment and PatternSetupListener switch on.
 */
public enum SetupStage
{
  Initial,
  
  NeedToConfirm,
  
  ConfirmWrong,
  
  ChoiceTooShort,
  
  FirstChoiceValid,
  
  ChoiceConfirmed,
  
  ResetPwd
}
