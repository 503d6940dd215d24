/*
 * Three next-step constants, Continue, Confirm and Ok, declared in that order.
 */
package cn.torvarex.locksceen;

public enum NextAction
{
  Continue,
  
  Confirm,
  
  Ok;
}
