/*
 * Combines the shape contents that come before it in the content list into one Path, following the
 * MergePaths mode. collectPrecedingContents claims those shapes by taking them out of the caller's
 * list. getPath then rebuilds the result on each call. MERGE just appends the paths, while the
 * other modes run a Path.op boolean between the first claimed shape and the union of the rest. The
 * three Path fields are reused, so each getPath overwrites the Path returned before.
 */
package unnamed;

import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.Content;
import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(19)
public class MergePathsContent implements ShapeContent, DrawingContent {
    public final String mergeName;
    public final MergePaths mergePaths;
    public final Path firstPath = new Path();
    public final Path remainingPath = new Path();
    public final Path resultPath = new Path();
    public final List<ShapeContent> pathContents = new ArrayList();

    /**
     * Path.op, which applyOperation uses, needs API 19, so construction throws
     * IllegalStateException on older releases.
     */
    public MergePathsContent(MergePaths mergePaths) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.mergeName = mergePaths.getName();
            this.mergePaths = mergePaths;
            return;
        }
        throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
    }

    @Override
    public void setContents(List<Content> list, List<Content> list2) {
        for (int i = 0; i < this.pathContents.size(); i++) {
            ((ShapeContent) this.pathContents.get(i)).setContents((List) list, (List) list2);
        }
    }

    @Override
    public void collectPrecedingContents(ListIterator<Content> listIterator) {
        // The first loop rewinds the iterator past this content. The second walks further back, so
        // index 0 of pathContents holds the nearest preceding shape.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        while (listIterator.hasPrevious()) {
            Content contentModel = (Content) listIterator.previous();
            if (contentModel instanceof ShapeContent) {
                this.pathContents.add((ShapeContent) contentModel);
                // Once removed, the shape stays reachable through this merge even though the
                // caller's list no longer holds it.
                listIterator.remove();
            }
        }
    }

    @Override
    public String getName() {
        return this.mergeName;
    }

    @Override
    public Path getPath() {
        // Reset first, so a hidden merge returns an empty path and no earlier result carries over.
        this.resultPath.reset();
        if (this.mergePaths.isHidden()) {
            return this.resultPath;
        }
        switch (this.mergePaths.getMode()) {
            case MERGE:
                addAllPaths();
                break;
            case ADD:
                applyOperation(Path.Op.UNION);
                break;
            case SUBTRACT:
                // REVERSE_DIFFERENCE subtracts the first operand from the second. With [A, B, C]
                // the result is (C + B) minus A.
                applyOperation(Path.Op.REVERSE_DIFFERENCE);
                break;
            case INTERSECT:
                applyOperation(Path.Op.INTERSECT);
                break;
            case EXCLUDE_INTERSECTIONS:
                applyOperation(Path.Op.XOR);
                break;
        }
        return this.resultPath;
    }

    public final void addAllPaths() {
        for (int i = 0; i < this.pathContents.size(); i++) {
            this.resultPath.addPath(((ShapeContent) this.pathContents.get(i)).getPath());
        }
    }

    @TargetApi(19)
    public final void applyOperation(Path.Op op) {
        this.remainingPath.reset();
        this.firstPath.reset();
        for (int size = this.pathContents.size() - 1; size >= 1; size--) {
            Path path;
            ShapeContent shapeContent = (ShapeContent) this.pathContents.get(size);
            // Each child path of a group is moved by the group's transform matrix before it is
            // added, instead of taking the group's own path.
            if (shapeContent instanceof ContentGroup) {
                ContentGroup contentGroup = (ContentGroup) shapeContent;
                List pathContents = contentGroup.getPathContents();
                for (int size2 = pathContents.size() - 1; size2 >= 0; size2--) {
                    path = ((ShapeContent) pathContents.get(size2)).getPath();
                    path.transform(contentGroup.getTransformMatrix());
                    this.remainingPath.addPath(path);
                }
            } else {
                this.remainingPath.addPath(shapeContent.getPath());
            }
        }
        ShapeContent shapeContent2 = (ShapeContent) this.pathContents.get(0);
        if (shapeContent2 instanceof ContentGroup) {
            ContentGroup contentGroup2 = (ContentGroup) shapeContent2;
            List pathContents2 = contentGroup2.getPathContents();
            for (int i = 0; i < pathContents2.size(); i++) {
                Path path2 = ((ShapeContent) pathContents2.get(i)).getPath();
                path2.transform(contentGroup2.getTransformMatrix());
                this.firstPath.addPath(path2);
            }
        } else {
            // A plain shape is copied into firstPath with set, which replaces its contents.
            this.firstPath.set(shapeContent2.getPath());
        }
        this.resultPath.op(this.firstPath, this.remainingPath, op);
    }
}
