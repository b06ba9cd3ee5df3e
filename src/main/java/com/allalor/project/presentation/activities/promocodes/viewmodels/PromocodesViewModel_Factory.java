/*
 * Produces PromocodesViewModel instances for Dagger. Three providers, for a
 * GetPromocodesInteractor, a PromocodeModelMapper and the Application, are kept from construction
 * and queried in get(). Their results become the view model's constructor arguments.
 */
package com.allalor.project.presentation.activities.promocodes.viewmodels;

import android.app.Application;

import com.allalor.project.domain.interactors.GetPromocodesInteractor;
import com.allalor.project.presentation.activities.promocodes.mappers.PromocodeModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromocodesViewModel_Factory implements Factory<PromocodesViewModel> {
  public final Provider<GetPromocodesInteractor> getPromocodesInteractorProvider;

  /**
   * Typed as the PromocodeModelMapper interface, so the concrete mapper depends on the binding
   * passed in, such as one backed by PromocodeModelMapperImpl_Factory.
   */
  public final Provider<PromocodeModelMapper> promocodeMapperProvider;

  public final Provider<Application> appProvider;

  public PromocodesViewModel_Factory(Provider<GetPromocodesInteractor> getPromocodesInteractorProvider,
      Provider<PromocodeModelMapper> promocodeMapperProvider, Provider<Application> appProvider) {
    this.getPromocodesInteractorProvider = getPromocodesInteractorProvider;
    this.promocodeMapperProvider = promocodeMapperProvider;
    this.appProvider = appProvider;
  }

  @Override
  public PromocodesViewModel get() {
    return new PromocodesViewModel(
        getPromocodesInteractorProvider.get(), promocodeMapperProvider.get(), appProvider.get());
  }

  /**
   * Same as the constructor; the argument order is interactor, mapper, application.
   */
  public static PromocodesViewModel_Factory create(Provider<GetPromocodesInteractor> getPromocodesInteractorProvider,
      Provider<PromocodeModelMapper> promocodeMapperProvider, Provider<Application> appProvider) {
    return new PromocodesViewModel_Factory(getPromocodesInteractorProvider, promocodeMapperProvider,
        appProvider);
  }
}
