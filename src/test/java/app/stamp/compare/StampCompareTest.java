/*
 * Tests the STAMP ID providers, the model and diagram post-processors and the element merger
 * against hand-built models, using the builders inherited from CompareExample. Each ID test checks
 * the expected IDs of several objects in one assertion through the local ids helper. The
 * post-processing tests run a post-processor on hand-made matches and diffs, then compare the
 * extensions it adds with their refiners and requirements.
 */
package app.stamp.compare;

import static org.eclipse.emf.compare.DifferenceKind.*;
import static org.eclipse.emf.compare.DifferenceSource.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import net.dalvavo.emf.compare.diagram.extensions.ShapeChange;
import net.dalvavo.stpa.stamp.STAMPPackage;
import net.dalvavo.stpa.stamp.compare.notation.postprocessor.STAMPDiagramPostProcessor;
import net.dalvavo.stpa.stamp.compare.postprocessor.STAMPPostProcessor;
import net.dalvavo.stpa.stamp.notation.STAMPNotationPackage;

import org.eclipse.emf.common.util.BasicMonitor;
import org.eclipse.emf.compare.*;
import org.eclipse.emf.ecore.*;
import org.junit.jupiter.api.Test;

class StampCompareTest extends CompareExample {

    private static final EReference CHILDREN = STAMPNotationPackage.Literals.DIAGRAM_ELEMENT__CHILDREN;

    private static final EReference UCAS = STAMPPackage.Literals.UCA_ANALYSIS_RESULT__UCAS;

    /**
     * JUnit makes a new instance for each test method, so every test gets its own s1.
     */
    private final EObject s1 = create("Signal", "id", "s1");

    @Test
    void elementIds() {
        EObject words = create("UCAGuideWordSet", "key", "std");
        // The same s1 object is placed in both keyElements and identifiedElements.
        EObject loop = create("ControlLoop", "keyElements", List.of(s1, create("Signal", "id", "s2")));
        EObject structure = create("ControlStructure");
        EObject root = create("STPAAnalysis", "identifiedElements", List.of(s1), "namedElements",
                List.of(words, loop), "controlStructure", structure);
        // refinement reaches root only through parent and is put in a domain of its own.
        EObject refinement = create("STPAAnalysis", "parent", root);
        inEditingDomain(root);
        inEditingDomain(refinement);

        // Arrays.asList is used because the expected list holds null, which List.of rejects. The
        // expected values show the scheme: a fixed root marker, type and key for named elements,
        // key signal IDs for a ControlLoop, @ plus the feature name for a single containment, and
        // null for the refinement analysis.
        assertEquals(Arrays.asList("<shared-root>", "<shared-root>/<UCAGuideWordSet>[std]",
                "<shared-root>/<ControlLoop>[s1,s2]", "<shared-root>/@controlStructure", null),
                ids(new ElementIdProvider(), root, words, loop, structure, refinement));
    }

    @Test
    void diagramIds() {
        EObject edge = create("Edge", "elements", List.of(s1));
        EObject edgeLabel = create("Label", "owner", edge, "modelElements", List.of(s1));
        // An edge whose elements hold only a NoteAnchor is expected to get null.
        EObject noteEdge = create("Edge", "elements", List.of(create("NoteAnchor", "id", "a1")));
        EObject shape = create("DiagramElement", "id", "n1");
        EObject compartment = create("Compartment");
        EObject shapeLabel = create("Label", "owner", shape);
        set(edge, "children", List.of(edgeLabel));
        set(shape, "children", List.of(create("Compartment"), compartment, shapeLabel));
        // The Diagram exists only as container. Its id d prefixes the edge IDs, while the shape's
        // children use the shape's own id n1.
        create("Diagram", "id", "d", "containedElements", List.of(edge, noteEdge, shape));

        assertEquals(Arrays.asList("d/<Edge>[s1]", "d/<Edge>[s1]/<Label>[s1]", null, "n1/<Compartment>.1",
                "n1/<Label>"), ids(new DiagramIdProvider(), edge, edgeLabel, noteEdge, compartment, shapeLabel));
    }

    @Test
    void tableIds() {
        EObject preconditions = create("PreconditionTable");
        EObject first = create("UCATable", "subject", s1);
        EObject second = create("UCATable", "subject", s1);
        create("Diagram", "id", "d", "tables", List.of(preconditions, first, second));

        // The second UCATable with the same subject is told apart by .1, as in the compartment
        // case.
        assertEquals(List.of("d/<PreconditionTable>", "d/<UCATable>[s1]", "d/<UCATable>[s1].1"),
                ids(new TableIdProvider(), preconditions, first, second));
    }

    private static List<String> ids(StampIdFunction provider, EObject... objects) {
        // Stream.toList keeps null results, which the expected lists rely on.
        return Arrays.stream(objects).map(provider::apply).toList();
    }

    @Test
    void modelPostProcessing() {
        Match analysis = compare();
        // Top-level match for a Diagram present only on the left, in the same comparison as the
        // analysis.
        Match diagram = match(analysis.getComparison(), create("Diagram"), null);
        Diff notationChange = change(diagram, ADD, LEFT, CHILDREN, null);
        Diff add = analysis.getDifferences().get(0);
        // Makes the model add require a notation-side change, to check that requirements carry
        // over to the extension.
        add.getRequires().add(notationChange);

        new STAMPPostProcessor().postComparison(analysis.getComparison(), new BasicMonitor());
        Diff extension = analysis.getDifferences().get(1);
        // Expected: one FeatureChange at index 1 of the root match, ADD from LEFT, refined only by
        // the add. It requires the notation change, which fillRequiredDifferences copies because
        // that change is not a refiner. The diagram match still holds only its own change.
        assertEquals(List.of(FeatureChange.class, ADD, LEFT, List.of(add), List.of(notationChange), 1),
                List.of(extension.getClass(), extension.getKind(), extension.getSource(), extension.getRefinedBy(),
                        extension.getRequires(), diagram.getDifferences().size()));

        BasicMonitor cancelled = new BasicMonitor();
        cancelled.setCanceled(true);
        // A monitor cancelled beforehand is expected to make postComparison throw. This run reuses
        // the comparison that was already processed.
        assertThrows(ComparisonCanceledException.class,
                () -> new STAMPPostProcessor().postComparison(analysis.getComparison(), cancelled));
    }

    @Test
    void diagramPostProcessing() {
        EObject label = create("Label");
        EObject compartment = create("DiagramElement");
        EObject deleted = create("DiagramElement");
        EReference owner = (EReference) label.eClass().getEStructuralFeature("owner");
        // Setup: a new shape with a new compartment inside, a label whose owner is set to that
        // compartment, a new top-level label, and a deleted element that the top-level label's
        // owner pointed to.
        Match diagram = match(new Comparison(), create("Diagram"), null);
        Match shape = match(diagram, create("DiagramElement"), null);
        Match added = match(shape, compartment, null);
        Match ownedLabel = match(diagram, create("Label"), null);
        match(diagram, null, deleted);
        Diff addCompartment = change(shape, ADD, LEFT, CHILDREN, compartment);
        Diff addLabel = change(added, ADD, LEFT, CHILDREN, label);
        Diff setOwner = change(match(added, label, null), CHANGE, LEFT, owner, compartment);
        Diff delete = change(diagram, DELETE, LEFT, STAMPNotationPackage.Literals.CONTAINED_ELEMENTS, deleted);
        Diff unsetOwner = change(ownedLabel, CHANGE, LEFT, owner, deleted);
        // The same unset seen from the RIGHT side. It is expected to stay out of the delete's
        // refiners, which cover only left-side changes.
        change(ownedLabel, CHANGE, RIGHT, owner, deleted);

        new STAMPDiagramPostProcessor().postComparison(diagram.getComparison(), new BasicMonitor());
        // Expected refiners: the shape change takes the compartment add plus the diffs nested
        // below it. The compartment's FeatureChange takes the label add and the owner set. The
        // deletion takes the left-side owner unset.
        assertEquals(List.of(List.of(addCompartment, addLabel, setOwner), List.of(addLabel, setOwner),
                List.of(delete, unsetOwner)), List.of(refinedBy(shape, ShapeChange.class),
                refinedBy(added, FeatureChange.class), refinedBy(diagram, FeatureChange.class)));
    }

    private static List<Diff> refinedBy(Match match, Class<?> extensionKind) {
        // Looks only at the match's own differences, not its submatches; get throws
        // NoSuchElementException when none is of the given class.
        return match.getDifferences().stream().filter(extensionKind::isInstance).findFirst().get().getRefinedBy();
    }

    @Test
    void merging() {
        Match analysis = compare();
        Diff add = analysis.getDifferences().get(0);
        new StampElementMerger().copyLeftToRight(add);
        new StampElementMerger().copyRightToLeft(add);
        // Copying the add left to right is expected to insert s2 between s1 and s3, following the
        // left's order. Copying right to left is then expected to drop s2 from the left again.
        assertEquals(List.of("s1 s2 s3", "s1 s3"), List.of(ids(analysis.getRight()), ids(analysis.getLeft())));

        EObject first = create("Signal");
        // Second case: the right result already holds an id-less Signal in ucas.
        EObject right = create("UCAAnalysisResult", "ucas", List.of(first));
        inEditingDomain(right);
        Match result = match(new Comparison(), create("UCAAnalysisResult", "ucas", List.of(s1)), right);
        match(result, s1, null);
        new StampElementMerger().copyLeftToRight(
                change(result, ADD, LEFT, STAMPPackage.Literals.ANALYSIS_RESULT__CONTENTS, s1));
        new StampElementMerger().copyLeftToRight(change(result, ADD, LEFT, UCAS, s1));
        // After the contents add and then the ucas add are merged, ucas is expected to hold the
        // untouched first signal followed by right's first contained object.
        assertEquals(List.of(first, right.eContents().get(0)), right.eGet(UCAS));
        // A notation children change is expected to be refused by this merger.
        assertFalse(new StampElementMerger().isMergerFor(change(result, ADD, LEFT, CHILDREN, null)));
    }
}
