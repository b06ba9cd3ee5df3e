/*
 * Supplies a new FirmwareUseCase on each get() call. It is built from a ServerBoundary provider
 * and a FirmwareData transformer provider, which are stored at construction and resolved only when
 * get() runs.
 */
package com.allalor.project.domain.usecases;

import com.allalor.project.domain.boundaries.ServerBoundary;
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer;
import com.allalor.project.domain.entities.sensortablet.FirmwareData;

import javax.inject.Provider;

public final class FirmwareUseCase_Factory implements Provider {
  public final Provider<ServerBoundary> serverBoundaryProvider;

  public final Provider<SimpleSingleTransformer<FirmwareData>> bindByteArrayTransformerProvider;

  public FirmwareUseCase_Factory(
      Provider<ServerBoundary> serverBoundaryProvider,
      Provider<SimpleSingleTransformer<FirmwareData>> bindByteArrayTransformerProvider) {
    this.serverBoundaryProvider = serverBoundaryProvider;
    this.bindByteArrayTransformerProvider = bindByteArrayTransformerProvider;
  }

  @Override
  public Object get() {
    // Passes the boundary first and the transformer second, in constructor order. No instance is
    // kept between calls.
    return new FirmwareUseCase(serverBoundaryProvider.get(), bindByteArrayTransformerProvider.get());
  }
}
