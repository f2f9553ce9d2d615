/*
 * ViewModel factory that creates instances through a scope object using a fixed class and
 * qualifier, no matter which class the provider asks for.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import qo.b_2;

import app.ui.dialog2.ViewDispatchLambda;

public final class ScopedViewModelFactory implements ViewModelProvider.Factory {
    public final KClass kClass;
    public final xj.a_2 extras;
    public final oo.a_2 qualifier;
    public final b_2 scope;

    public ScopedViewModelFactory(KClass kClass, b_2 scope, oo.a_2 qualifierName, xj.a_2 function0) {
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.kClass = kClass;
        this.scope = scope;
        this.qualifier = qualifierName;
        this.extras = function0;
    }

    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // The requested cls is unused, since kClass decides the type. The provider's creation
        // extras are wrapped with the stored extras and passed to scope.a along with the
        // qualifier; the result is cast, so a non-ViewModel throws ClassCastException.
        return (ViewModel) this.scope.a(new ViewDispatchLambda(new fo.a_2(this.extras, creationExtras), 18), this.kClass, this.qualifier);
    }
}
