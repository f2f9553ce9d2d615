/*
 * Implements a one-argument function object whose body is chosen by the integer kind given at
 * construction, with target holding the value each branch casts and works on. invoke switches on
 * kind; some branches finish inline, while others forward to elementDescription, emit,
 * handleAnnotatedType or onViewMeasured, which switch on kind again to pick the right cast for
 * target. Branches cover type-parameter erasure, reflective annotation collection, class
 * deserialization, serial descriptor building, JSON tree encoding, dependency-injection startup,
 * view and bottom-sheet layout, gallery cursor mapping and ad-result handling. A mismatch between
 * kind and the actual types of target or p1 fails with ClassCastException at the first cast.
 */
package app.remove.lambda

import analytics.AnalyticsEvent
import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.database.getLongOrNull
import androidx.core.database.getStringOrNull
import appdi.CoreModule
import appdi.DataModule
import appdi.DomainModule
import appdi.ServiceModule
import appdi.ToolsModule
import appdi.UiModule
import appmodules.AppModuleLambda
import binaryannotations.BinaryAnnotationLoader
import binaryannotations.BinaryClass
import binaryannotations.MemberAnnotationStorage
import binaryannotations.MemberAnnotationVisitor
import booleanutils.BooleanChecks
import bottomsheets.BaseBottomSheetFragment
import builtinserializers.GeneratedSerialDescriptor
import builtinserializers.ObjectInstanceSerializer
import builtinserializers.StringValueSerializer
import builtinserializers.TripleElementsSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.karumi.dexter.R
import coroutinehandles.CancellationHandle
import deserialization.ClassDeserializer
import deserialization.ClassKey
import deserialization.DeserializedFragment
import deserialization.PackageProvider
import deserializedclasses.DeserializedClass
import deserializedclasses.DeserializedScope
import descriptorimpl.ValueParameterImpl
import descriptorimpl.VariableImpl
import descriptors.CallableDecl
import descriptors.ClassDecl
import descriptors.ModuleDecl
import descriptors.SourceRef
import descriptors.TypeParameterDecl
import diskcache.JournalDiskCache
import featuredi.FeatureModule
import fragmentlookup.PackageFragmentLookup
import gallerymodel.GalleryImage
import gallerymodel.GalleryItem
import galleryscreen.SelectionState
import jsonmodel.JsonNode
import jsontree.AnnotationArguments
import jsontree.TreeJsonEncoder
import koinlogging.KoinLogger
import koinmodules.DefinitionModule
import koinsetup.StartupConfig
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlintypes.ConstructorMapSubstitution
import kotlintypes.IntersectionConstructor
import kotlintypes.Substitutor
import logging.Logging
import membersignatures.MemberSignatures
import protometadata.ProtoTypeTable
import qualifiednames.MemberName
import qualifiednames.QualifiedName
import reflectstructure.ReflectAnnotationSource
import reflectstructure.ReflectBinaryClass
import reflectutil.ReflectClassUtil
import serialdescriptors.BuiltSerialDescriptor
import serialdescriptors.ContextualKind
import serialdescriptors.DescriptorBuilder
import serialdescriptors.TypeDescriptor
import serializerbase.PolymorphicTypeSerializer
import serializerbase.ValueSerializer
import sharedlambdas.SharedLambdas
import smallcollections.CompactSet
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import toasts.AppToast
import toasts.ToastConfig
import app.overlay.ToastType
import typeerasure.UpperBoundEraser
import typeparameterutils.TypeParameterUtils
import typequalifiers.PredefinedQualifiers
import typequalifiers.SignatureBuilder
import typequalifiers.TypeQualifiers
import typerefinement.TypeRefiner
import versionrequirements.VersionRequirements

/**
 * One-argument function whose behaviour is selected by [kind]; [target] is the captured value it works on.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds a label of the form name: serialName for the element at index, taking both parts from
     * the same descriptor. Kind 16 reads a BuiltSerialDescriptor's element lists directly; every
     * other kind, in practice 18, asks a GeneratedSerialDescriptor for the element descriptor.
     */
    fun elementDescription(index: Int): String {
        when (kind) {
            16 -> {
                val descriptor = target as BuiltSerialDescriptor
                return descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].serialName
            }
            else -> {
                val descriptor = target as GeneratedSerialDescriptor
                return descriptor.elementNames[index] + ": " + descriptor.getElementDescriptor(index).serialName
            }
        }
    }

    /**
     * Kind 25 mirrors the view's transform onto the snap layer's image. Every other kind opens the
     * fragment's bottom sheet fully and sets its peek height to the view's measured height.
     */
    fun onViewMeasured(view: View) {
        when (kind) {
            25 -> {
                // All five transform values are copied, so the image matches the view's offset,
                // scale and rotation after each call; pivot and alpha are not copied.
                val b: View = (target as SnapLayerImageView).binding.image as ImageView
                b.translationX = view.translationX
                b.translationY = view.translationY
                b.scaleX = view.scaleX
                b.scaleY = view.scaleY
                b.rotation = view.rotation
            }
            else -> {
                val sheetDialog = (target as BaseBottomSheetFragment).dialog
                // If there is no dialog, or it has no design_bottom_sheet frame, the call leaves
                // everything unchanged.
                if (sheetDialog != null) {
                    val findViewById = sheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    if (findViewById != null) {
                        val v = BottomSheetBehavior.from(findViewById)
                        v.state = BottomSheetBehavior.STATE_EXPANDED
                        // The peek height comes from the measured height, for example 480 px for a
                        // view measured at 480 px, so it is only meaningful once the view has been
                        // measured.
                        v.peekHeight = view.measuredHeight
                    }
                }
            }
        }
    }

    /**
     * Stores a finished JSON node. Kind 20 writes it into the encoder under the most recent tag.
     * Any other kind, in practice 21, puts it in the shared reference so the caller can read it
     * after the call returns.
     */
    fun handleAnnotatedType(node: JsonNode) {
        when (kind) {
            20 -> {
                val encoder = target as TreeJsonEncoder
                // The node is filed under the last tag on the encoder's stack, so a tag must
                // already have been pushed when this runs.
                encoder.putElement(encoder.tagStack.last(), node)
            }
            else -> (target as Ref.ObjectRef<JsonNode>).element = node
        }
    }

    /**
     * Fills a serial descriptor builder. Kind 15 declares a type element and a contextual value
     * element, and kind 17 only copies annotations. Every other kind, in practice 19, declares
     * first, second and third from the three component serializers.
     */
    fun emit(builder: DescriptorBuilder) {
        when (kind) {
            15 -> {
                // Element order fixes the indices, so type is element 0 and value is element 1.
                builder.element("type", StringValueSerializer.descriptor)
                val serializer = target as PolymorphicTypeSerializer
                // The value element's serial name embeds the base class's simple name, for example
                // kotlinx.serialization.Polymorphic<Shape> for a base class Shape; it has
                // contextual kind and no type parameters.
                builder.element(
                    "value",
                    com.bumptech.glide.c_2.r(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        ContextualKind,
                        arrayOf<TypeDescriptor>(),
                        SharedLambdas.EMPTY_BUILDER
                    )
                )
                // Copying the serializer's annotations makes them part of the built descriptor.
                builder.annotations = serializer.annotations
            }
            17 -> {
                builder.annotations = (target as ObjectInstanceSerializer).annotations
            }
            else -> {
                val serializer = target as TripleElementsSerializer
                // Declared in first, second, third order, so these become element indices 0, 1 and
                // 2.
                builder.element("first", serializer.firstSerializer.descriptor)
                builder.element("second", serializer.secondSerializer.descriptor)
                builder.element("third", serializer.thirdSerializer.descriptor)
            }
        }
    }

    /**
     * Casts p1 to the type the selected branch expects and runs that branch. Branches with no
     * meaningful result return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 computes the erased upper bound of the key's type parameter. A parameter
                // already on the visited path falls straight to the star-projected default type,
                // or to the eraser's error type, which keeps self-referencing bounds from looping.
                val key = p1 as ErasureKey
                val eraser = target as UpperBoundEraser
                val typeParameter = key.typeParameter
                val typeAttr = key.typeAttr
                val visited = typeAttr.visitedTypeParameters
                val defaultType = typeAttr.defaultType
                // A null visited set means nothing has been visited yet, so erasure goes ahead.
                if (visited == null || !visited.contains(typeParameter.original)) {
                    val parameterType = typeParameter.defaultType
                    val erasedUpperBounds = LinkedHashSet<TypeParameterDecl>()
                    // Collects the type parameters reachable from this parameter's default type.
                    // The LinkedHashSet keeps discovery order and drops duplicates.
                    TypeParameterUtils.collectTypeParameters(parameterType, parameterType, erasedUpperBounds, visited)
                    // Maps each collected parameter's type constructor to a projection: a star
                    // projection if the parameter was already visited, otherwise a projection
                    // built from its own erased upper bound.
                    val projections = erasedUpperBounds.associate { parameter ->
                        val projection = if (visited != null && visited.contains(parameter)) {
                            StarProjections.makeStarProjection(parameter, typeAttr)
                        } else {
                            val substitution = eraser.rawSubstitution
                            val isRaw = key.isRaw
                            // Non-raw keys pass the attributes with flexibility 1 to
                            // computeProjection; raw keys pass them unchanged.
                            val attr = if (isRaw) typeAttr else typeAttr.withFlexibility(1)
                            val currentVisited = typeAttr.visitedTypeParameters
                            // The recursive call adds the current parameter to the visited set. A
                            // bound that mentions it again, such as T : Comparable<T>, then takes
                            // the star-projection branch instead of recursing.
                            val bound = eraser.getErasedUpperBound(
                                parameter,
                                isRaw,
                                typeAttr.copy(
                                    visitedTypeParameters = if (currentVisited != null) currentVisited + typeParameter else setOf(typeParameter)
                                )
                            )
                            substitution.computeProjection(parameter, attr, bound)
                        }
                        parameter.typeConstructor to projection
                    }
                    val substitutor = Substitutor.create(ConstructorMapSubstitution(projections, false))
                    val firstBound = typeParameter.upperBounds.first()
                    // When the first upper bound is a class type, its arguments are rewritten
                    // through the projection map, and that rewritten type is the result.
                    if (firstBound.constructor.declarationDescriptor is ClassDecl) {
                        return TypeParameterUtils.replaceArgumentsWithMapped(firstBound, substitutor, projections, typeAttr.visitedTypeParameters)
                    }
                    // Otherwise the first bound is another type parameter. The walk stops at any
                    // parameter in the visited set; with no visited set, it stops at a set holding
                    // only the eraser.
                    val stopAt = typeAttr.visitedTypeParameters ?: setOf(eraser)
                    val firstDeclaration = firstBound.constructor.declarationDescriptor
                        ?: throw NullPointerException("null cannot be cast to non-null type org.jetbrains.kotlin.descriptors.TypeParameterDescriptor")
                    // A declaration that is not a TypeParameterDecl fails this cast with
                    // ClassCastException.
                    var current = firstDeclaration as TypeParameterDecl
                    // Walk the chain of type parameter bounds until a class bound or an already visited parameter is reached
                    while (!stopAt.contains(current)) {
                        // Only the first upper bound of each parameter is followed. For T : U and
                        // U : Number, the walk moves from U to Number and returns Number with
                        // mapped arguments.
                        val nextBound = current.upperBounds.first()
                        if (nextBound.constructor.declarationDescriptor is ClassDecl) {
                            return TypeParameterUtils.replaceArgumentsWithMapped(nextBound, substitutor, projections, typeAttr.visitedTypeParameters)
                        }
                        val nextDeclaration = nextBound.constructor.declarationDescriptor
                            ?: throw NullPointerException("null cannot be cast to non-null type org.jetbrains.kotlin.descriptors.TypeParameterDescriptor")
                        current = nextDeclaration as TypeParameterDecl
                    }
                    // The chain ended on a stop parameter without reaching a class, so the result
                    // is the star-projected default type, or the eraser's error type when there is
                    // no default type.
                    return defaultType?.let { TypeParameterUtils.replaceArgumentsWithStarProjections(it) }
                        ?: eraser.erroneousErasedBound.value
                }
                return defaultType?.let { TypeParameterUtils.replaceArgumentsWithStarProjections(it) }
                    ?: eraser.erroneousErasedBound.value
            }

            // Kind 1 registers a Spliterator parameter on the signature builder with two NOT_NULL
            // qualifiers and returns Unit.
            1 -> {
                (p1 as SignatureBuilder).parameter(
                    "java/util/" + "Spliterator",
                    PredefinedQualifiers.NOT_NULL,
                    PredefinedQualifiers.NOT_NULL
                )
                return Unit
            }

            // Kind 2 is a bounds-checked lookup. With three qualifier entries, k = 2 returns the
            // third entry, while k = 3 or k = -1 returns NONE instead of throwing.
            2 -> {
                val k = (p1 as Number).toInt()
                val qualifiers = target as Array<TypeQualifiers>
                if (k >= 0 && k <= qualifiers.size - 1) {
                    return qualifiers[k]
                }
                return TypeQualifiers.NONE
            }

            3 -> {
                val callable = p1 as CallableDecl
                // Kind 3 returns the type of the callable's value parameter at the position stored
                // in the target parameter. That parameter must be a VariableImpl.
                return (callable.valueParameters[(target as ValueParameterImpl).index] as VariableImpl).type
            }

            4 -> {
                // Collects the annotations of methods, constructors and fields through reflection
                val context = p1 as BinaryClass
                val loader = target as BinaryAnnotationLoader
                // Both maps are handed to the visitor and then to the returned storage, so
                // everything the visitor records ends up in the result.
                val memberAnnotations = HashMap<Any?, Any?>()
                val memberValues = HashMap<Any?, Any?>()
                val visitor = MemberAnnotationVisitor(loader, memberAnnotations, memberValues)
                val weakClassName = (context as ReflectBinaryClass).klass

                // Each method is keyed by its name and a descriptor made of every parameter type's
                // desc inside parentheses, followed by the return type's desc.
                for (method in weakClassName.declaredMethods) {
                    val name = MemberName.identifier(method.name)
                    val builder = StringBuilder("(")
                    for (parameterType in method.parameterTypes) {
                        builder.append(ReflectClassUtil.getDesc(parameterType))
                    }
                    val desc = builder.append(")").append(ReflectClassUtil.getDesc(method.returnType)).toString()
                    val annotationsVisitor = visitor.visitMethod(name, desc)
                    for (annotation in method.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        // An annotation's arguments are processed only when visitAnnotation
                        // returns a visitor; a null result skips them.
                        annotationsVisitor.visitAnnotation(ReflectClassUtil.getClassId(annotationClass), ReflectAnnotationSource(annotation))?.let { annotationArgumentsVisitor ->
                            AnnotationArguments.process(annotationArgumentsVisitor, annotation, annotationClass)
                        }
                    }

                    // Parameter annotations are reported with the parameter's position as index,
                    // starting at 0.
                    for ((parameterIndex, parameterAnnotations) in method.parameterAnnotations.withIndex()) {
                        for (annotation in parameterAnnotations) {
                            val annotationClass = annotation.annotationClass.java
                            annotationsVisitor.visitParameterAnnotation(
                                parameterIndex,
                                ReflectClassUtil.getClassId(annotationClass),
                                ReflectAnnotationSource(annotation)
                            )?.let { annotationArgumentsVisitor ->
                                AnnotationArguments.process(annotationArgumentsVisitor, annotation, annotationClass)
                            }
                        }
                    }

                    // visitEnd closes this method's visitor before the next member is visited.
                    annotationsVisitor.visitEnd()
                }

                for (constructor in weakClassName.declaredConstructors) {
                    // Constructors all share the special name <init>, and their descriptor always
                    // ends in V after the parameter list.
                    val name = MemberName.special("<init>")
                    val builder = StringBuilder("(")
                    for (parameterType in constructor.parameterTypes) {
                        builder.append(ReflectClassUtil.getDesc(parameterType))
                    }
                    val desc = builder.append(")V").toString()
                    val annotationsVisitor = visitor.visitMethod(name, desc)
                    for (annotation in constructor.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        annotationsVisitor.visitAnnotation(ReflectClassUtil.getClassId(annotationClass), ReflectAnnotationSource(annotation))?.let { annotationArgumentsVisitor ->
                            AnnotationArguments.process(annotationArgumentsVisitor, annotation, annotationClass)
                        }
                    }

                    val parameterAnnotations = constructor.parameterAnnotations
                    // An empty annotation array means no parameter annotations are reported for
                    // this constructor.
                    if (parameterAnnotations.isNotEmpty()) {
                        // Parameter annotations may cover only the trailing parameters
                        val parameterCount = constructor.parameterTypes.size - parameterAnnotations.size
                        for ((index, parameterAnnotationsArray) in parameterAnnotations.withIndex()) {
                            for (annotation in parameterAnnotationsArray) {
                                val annotationClass = annotation.annotationClass.java
                                annotationsVisitor.visitParameterAnnotation(
                                    index + parameterCount,
                                    ReflectClassUtil.getClassId(annotationClass),
                                    ReflectAnnotationSource(annotation)
                                )?.let { annotationArgumentsVisitor ->
                                    AnnotationArguments.process(annotationArgumentsVisitor, annotation, annotationClass)
                                }
                            }
                        }
                    }

                    annotationsVisitor.visitEnd()
                }

                for (field in weakClassName.declaredFields) {
                    val fieldName = MemberName.identifier(field.name)
                    val fieldDesc = ReflectClassUtil.getDesc(field.type)
                    // Fields bypass the method visitor. They are keyed by a name-and-desc
                    // signature and written straight into memberAnnotations.
                    val signature = MemberSignatures.fromFieldNameAndDesc(fieldName.asString(), fieldDesc)
                    val annotations = mutableListOf<Any>()

                    for (annotation in field.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        // Loaded annotations are appended to the list; arguments are processed
                        // only when a visitor comes back.
                        BinaryAnnotationLoader.loadAnnotationIfNotSpecial(
                            visitor.loader,
                            ReflectClassUtil.getClassId(annotationClass),
                            ReflectAnnotationSource(annotation),
                            annotations
                        )?.let { annotationArgumentsVisitor ->
                            AnnotationArguments.process(annotationArgumentsVisitor, annotation, annotationClass)
                        }
                    }

                    // A field with no loaded annotations gets no entry in the map.
                    if (annotations.isNotEmpty()) {
                        visitor.memberAnnotations[signature] = annotations
                    }
                }

                return MemberAnnotationStorage(memberAnnotations, memberValues)
            }

            // Kind 5 adds p1 to the target set and returns Unit.
            5 -> {
                (target as CompactSet<Any?>).add(p1)
                return Unit
            }

            6 -> {
                p1 as ModuleDecl
                // Kind 6 returns the module built-ins' primitive type for the target primitive
                // kind.
                return p1.builtIns.getPrimitiveType(target as PrimitiveKind)
            }

            7 -> {
                p1 as QualifiedName
                val module = target as PackageProvider
                // Kind 7 returns null when no package matches the name. A found package is
                // initialized with the provider's components before it is returned.
                return module.findPackage(p1)?.apply { initialize(module.components) }
            }

            8 -> {
                // Kind 8 produces a class for the key. It tries the registered factories first,
                // then deserializes from class data; it returns null when the class is ignored,
                // has no data, or has no owner that lists it.
                p1 as ClassKey
                val deserializer = target as ClassDeserializer
                val components = deserializer.components
                val classId = p1.classId

                // The first factory that returns a class wins, and deserialization is skipped
                // entirely.
                for (factory in components.classDescriptorFactories) {
                    val created = factory.createClass(classId)
                    if (created != null) {
                        return created
                    }
                }

                if (classId in ClassDeserializer.IGNORED_CLASS_IDS) {
                    return null
                }

                // Class data carried by the key takes priority over the finder's lookup.
                val classData = p1.classData ?: components.classDataFinder.findClassData(classId) ?: return null
                val nameResolver = classData.nameResolver
                val classProto = classData.classProto
                val metadataVersion = classData.metadataVersion
                val sourceElement = classData.sourceElement

                val outerClassId = classId.outerClassId
                val context = if (outerClassId == null) {
                    // A top-level class needs a package fragment that can hold it. Any fragment
                    // that is not a DeserializedFragment qualifies; a DeserializedFragment
                    // qualifies only if its scope lists the class's short name.
                    val fragment = PackageFragmentLookup.packageFragments(components.packageFragmentProvider, classId.packageFqName)
                        .firstOrNull {
                            it !is DeserializedFragment ||
                                (it.memberScope as DeserializedScope).classNames.contains(classId.shortClassName)
                        } ?: return null
                    // A new context is built from that fragment, the class's type table and its
                    // version requirements.
                    deserializer.components.createContext(
                        fragment,
                        nameResolver,
                        ProtoTypeTable(classProto.typeTable),
                        VersionRequirements.create(classProto.versionRequirementTable),
                        metadataVersion,
                        null
                    )
                } else {
                    // A nested class reuses its outer class's context. For A.B, A is deserialized
                    // first and must list B among its class names, otherwise the result is null.
                    val outerClass = deserializer.deserializeClass(outerClassId, null) as? DeserializedClass ?: return null
                    if (!outerClass.memberScope.classNames.contains(classId.shortClassName)) {
                        return null
                    }
                    outerClass.context
                }

                return DeserializedClass(context, classProto, nameResolver, metadataVersion, sourceElement)
            }

            9 -> {
                // Kind 9 falls back to NO_SOURCE when the fragment has no source.
                return (target as DeserializedFragment).source ?: SourceRef.NO_SOURCE
            }

            10 -> {
                // Kind 10 refines the intersection constructor with the given refiner before
                // building a type from it.
                return (target as IntersectionConstructor).refine(p1 as TypeRefiner).createType()
            }

            12 -> {
                // Kind 12 uses the range with its end inclusive, so "kotlin" with 1..3 gives
                // "otl".
                return (target as CharSequence).substring(p1 as IntRange)
            }

            13 -> {
                (target as CancellationHandle).dispose()
                return Unit
            }

            14 -> {
                (target as CancellationTokenSource).cancel()
                return Unit
            }

            15 -> {
                // Kinds 15, 17 and 19 all forward to emit, which switches on kind again to choose
                // the serializer to read.
                emit(p1 as DescriptorBuilder)
                return Unit
            }

            16 -> {
                // Kinds 16 and 18 both forward to elementDescription, which chooses the descriptor
                // type from kind.
                return elementDescription((p1 as Number).toInt())
            }

            17 -> {
                emit(p1 as DescriptorBuilder)
                return Unit
            }

            18 -> {
                return elementDescription((p1 as Number).toInt())
            }

            19 -> {
                emit(p1 as DescriptorBuilder)
                return Unit
            }

            20 -> {
                // Kinds 20 and 21 both forward to handleAnnotatedType, which chooses between
                // encoder and reference from kind.
                handleAnnotatedType(p1 as JsonNode)
                return Unit
            }

            21 -> {
                handleAnnotatedType(p1 as JsonNode)
                return Unit
            }

            22 -> {
                // Kind 22 returns the captured serializer itself and ignores p1.
                return target as ValueSerializer
            }

            23 -> {
                (target as JournalDiskCache).hasJournalErrors = true
                return Unit
            }

            24 -> {
                // Kind 24 configures startup. It loads a module that declares the application,
                // with override allowed, then the seven app modules in list order, timing the load
                // when level-2 logging is enabled.
                p1 as StartupConfig
                val application = target as IxveLioApplication
                val koin = p1.koin
                // androidContext
                if (koin.logger.isAt(2) && koin.logger.isAt(2)) {
                    KoinLogger.log(2, "[init] declare Android Context")
                }
                // The application module is filled by running the module lambda on a fresh
                // DefinitionModule, and it is loaded before the app modules.
                val declaration = AppModuleLambda(application, 0)
                val value = DefinitionModule(false)
                declaration.invoke(value)
                koin.loadModules(listOf(value), true)

                val modules = listOf(
                    CoreModule.module,
                    FeatureModule.module,
                    DataModule.module,
                    DomainModule.module,
                    UiModule.module,
                    ServiceModule.module,
                    ToolsModule.module
                )

                // load modules
                val logEnabled = koin.logger.isAt(2)
                // allowOverride comes from the startup configuration and applies to the app
                // modules.
                val allowOverride = p1.allowOverride
                if (logEnabled) {
                    val start = System.nanoTime()
                    koin.loadModules(modules, allowOverride)
                    // Dividing elapsed nanoseconds by 1E06 gives milliseconds as a Double, so
                    // 2,500,000 ns is logged as 2.5 ms.
                    val ms = (System.nanoTime() - start) / 1E06
                    // The logged count is the registry's instance count after all modules are
                    // loaded.
                    val count = koin.instanceRegistry.instances.size
                    KoinLogger.log(2, "loaded $count definitions in $ms ms")
                } else {
                    koin.loadModules(modules, allowOverride)
                }

                return Unit
            }

            25 -> {
                onViewMeasured(p1 as View)
                return Unit
            }

            26 -> {
                p1 as GalleryItem
                // Kind 26 computes isSelected, which stays null when there is no selection set.
                // The result negates BooleanChecks.isTrue applied to it.
                val selectedIds = (target as SelectionState).selectedIds
                var isSelected: Boolean? = null
                if (selectedIds != null) {
                    isSelected = selectedIds.contains(p1.id)
                }

                return !BooleanChecks.isTrue(isSelected)
            }

            27 -> {
                p1 as Cursor
                return try {
                    // Kind 27 maps a cursor row to a GalleryImage. A missing bucket name becomes
                    // an empty string, and a missing date becomes 0.
                    val name = p1.getStringOrNull(p1.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)).orEmpty()
                    val id = p1.getLongOrNull(p1.getColumnIndex(MediaStore.MediaColumns._ID))

                    var contentUri =
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id!!)
                    val createdAt = p1.getLongOrNull(p1.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)) ?: 0L

                    GalleryImage(
                        folderName = name,
                        uri = contentUri,
                        createdAt = createdAt
                    )
                } catch (e: Exception) {
                    // Any exception while reading the row is logged under the LogService tag, and
                    // the caller receives null for that row.
                    val log = Logging.tree
                    log.tag("LogService")
                    log.error(e, "Unable to getImage from cursor")
                    null
                }
            }

            28 -> {
                // Kind 28: true tells the view model the ad was watched. False shows a warning
                // toast that fires analytics events on launch, auto dismiss and tap close.
                p1 as Boolean
                if (p1) {
                    (target as AnimeResultActivity).viewModel.onAdWatched()
                } else {
                    val toastContent = ToastConfig()
                    toastContent.type = ToastType.WARNING

                    (target as AnimeResultActivity).run {
                        // Message and icon are resolved through the activity, which is also passed
                        // to show as the host.
                        toastContent.message = getString(ixvelio.app.remove.R.string.toast_not_watch_ads)
                        toastContent.iconRes = ixvelio.app.remove.R.drawable.ic_warning
                        toastContent.onLaunch = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        toastContent.onAutoDismiss = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        toastContent.onTapClose = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                        AppToast.show(AppToast(toastContent), this)
                    }
                }
                return Unit
            }

            else -> {
                // Any kind without its own branch, including 11, negative values and values above
                // 28, lands here. onViewMeasured then takes its bottom-sheet branch, because kind
                // is not 25.
                onViewMeasured(p1 as View)
                return Unit
            }
        }
    }
}
