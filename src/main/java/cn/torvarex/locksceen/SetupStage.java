package cn.torvarex.locksceen;

/**
 * Set of pattern-setup stages; the fragment itself switches on PatternStage, not this enum.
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
