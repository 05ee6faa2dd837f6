// EMF Compare stand-in.
package org.eclipse.emf.compare.internal.postprocessor.factories;

import org.eclipse.emf.compare.*;

public interface IChangeFactory {

    Class<? extends Diff> getExtensionKind();

    boolean handles(Diff input);

    Diff create(Diff input);

    Match getParentMatch(Diff input);

    void fillRequiredDifferences(Comparison comparison, Diff extension);
}
