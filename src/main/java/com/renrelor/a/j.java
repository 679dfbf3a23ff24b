/*
 * Generic callback: onComplete receives a successful result and onFailure the error.
 */
package com.renrelor.a;

/***
 * 结果处理的回调接口 成功或者失败都会在这里回调
 */

public abstract interface j<T>
{
  public abstract void onComplete(T result);

  public abstract void onFailure(com.renrelor.c.a_2 error);
}
