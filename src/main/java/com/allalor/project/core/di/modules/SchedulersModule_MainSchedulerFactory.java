/*
 * Supplies the Android main-thread RxJava scheduler. Each get call checks that the held
 * SchedulersModule is non-null, then returns AndroidSchedulers.mainThread() without otherwise
 * using the module.
 */
package com.allalor.project.core.di.modules;

import io.reactivex.Scheduler;
import dagger.internal.Factory;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public final class SchedulersModule_MainSchedulerFactory implements Factory<Scheduler> {
  public final SchedulersModule module;

  public SchedulersModule_MainSchedulerFactory(SchedulersModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    Objects.requireNonNull(module);
    return AndroidSchedulers.mainThread();
  }

  public static SchedulersModule_MainSchedulerFactory create(SchedulersModule module) {
    return new SchedulersModule_MainSchedulerFactory(module);
  }
}
