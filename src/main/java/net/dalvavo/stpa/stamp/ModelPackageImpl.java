/*
 * Base for packages that build their Ecore metamodel in code. Subclasses call type, attribute and
 * reference to register classes and features. The package's own factory then creates instances
 * through the supplier registered for each EClass.
 */
package net.dalvavo.stpa.stamp;

import java.util.*;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.*;
import org.eclipse.emf.ecore.impl.*;

public abstract class ModelPackageImpl extends EPackageImpl {

    /**
     * Keyed by EClass; abstract types map to null.
     */
    private final Map<EClass, Supplier<? extends ModelObject>> constructors = new HashMap<>();

    protected ModelPackageImpl(String nsURI) {
        setNsURI(nsURI);
        setEFactoryInstance(new EFactoryImpl() {
            @Override
            public EObject create(EClass eClass) {
                // An EClass not registered through type, or an abstract one with a null supplier,
                // makes this throw NullPointerException.
                ModelObject result = constructors.get(eClass).get();
                // Binds the dynamic object to its EClass so its features resolve against the
                // metamodel built here.
                result.eSetClass(eClass);
                return result;
            }
        });
    }

    protected EClass type(String name, Supplier<? extends ModelObject> constructor, EClass... superTypes) {
        EClass result = EcoreFactory.eINSTANCE.createEClass();
        result.setName(name);
        // A null constructor is what marks the class abstract.
        result.setAbstract(constructor == null);
        result.getESuperTypes().addAll(Arrays.asList(superTypes));
        getEClassifiers().add(result);
        constructors.put(result, constructor);
        return result;
    }

    protected void attribute(EClass owner, String name, boolean id) {
        EAttribute result = EcoreFactory.eINSTANCE.createEAttribute();
        result.setName(name);
        result.setEType(EcorePackage.Literals.ESTRING);
        // Every attribute is string-typed; id flags the attribute used as the object's identifier.
        result.setID(id);
        owner.getEStructuralFeatures().add(result);
    }

    protected EReference reference(EClass owner, String name, EClass type, boolean many, boolean containment) {
        EReference result = EcoreFactory.eINSTANCE.createEReference();
        result.setName(name);
        result.setEType(type);
        // -1 is Ecore's unbounded upper bound.
        result.setUpperBound(many ? -1 : 1);
        result.setContainment(containment);
        owner.getEStructuralFeatures().add(result);
        return result;
    }

    /**
     * Instances keep feature values dynamically, described by the EClass rather than by Java
     * fields.
     */
    protected static class ModelObject extends DynamicEObjectImpl {
    }
}
